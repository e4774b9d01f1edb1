/*
 * Empty @GlideModule that triggers generation of Glide's GlideApp entry point.
 */
package com.norvivel.mnvideoplayer;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
