// Stand-in for the Matisse picker library (com.zhihu.matisse): the thumbnail engine of Matisse's own picker screen;
// the stand-in uses Android's picker, which draws its own thumbnails, so it holds nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
