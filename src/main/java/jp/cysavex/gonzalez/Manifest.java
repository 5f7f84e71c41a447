/*
 * Exposes the app-scoped C2D_MESSAGE permission name as a constant string.
 */
package jp.cysavex.gonzalez;

public final class Manifest 
{
    public final static class permission{  public final static String C2D_MESSAGE = "jp.cysavex.gonzalez.permission.C2D_MESSAGE"; }
}
