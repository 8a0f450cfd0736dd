package com.mirero.sdk.c.b;

/** Universal-Image-Loader's ImageLoader under the name the tree uses. */
public class h extends com.nostra13.universalimageloader.core.ImageLoader {
}
