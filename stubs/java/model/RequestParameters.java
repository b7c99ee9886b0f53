package model;

/** Stand-in for the User Messaging Platform's request parameters; flag is the under-age tag. */
public final class RequestParameters {
    public boolean flag;

    public RequestParameters(int kind) {
    }

    public RequestParameters(RequestParameters builder) {
        this.flag = builder.flag;
    }
}
