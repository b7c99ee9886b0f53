package config;

/** Stand-in for the Mobile Ads SDK's ad configuration; nothing here reads it. */
public final class AdConfig {
}
