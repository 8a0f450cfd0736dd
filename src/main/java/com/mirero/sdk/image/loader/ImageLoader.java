package com.mirero.sdk.image.loader;

/** Universal-Image-Loader's ImageLoader under the name the tree uses. */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
}
