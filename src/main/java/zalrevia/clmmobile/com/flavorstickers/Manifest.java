/*
 * Holds the C2D_MESSAGE permission name for this package as a constant.
 */
package zalrevia.clmmobile.com.flavorstickers;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.clmmobile.zalrevia.permission.C2D_MESSAGE";
  }
}
