package app.config;

/**
 * Build constants: the flavour this build is made for. A Gradle build would generate this class;
 * here it is written once for the development flavour that talks to the local backend stand-in.
 */
public final class BuildConfig {
  public static final String SPID_CL = "spid_cl_dev";

  /** The store-only flavour (no online shopping); this build sells. */
  public static final boolean BLOCK_ECOMMERCE = false;

  private BuildConfig() {
  }
}
