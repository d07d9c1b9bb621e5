// Stand-in for the Matisse picker library (com.zhihu.matisse): where a camera shot would be stored (FileProvider
// authority); kept as given, the stand-in picker offers no camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
