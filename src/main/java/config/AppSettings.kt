package config

/** The app's settings read by the home. */
class AppSettings
