package com.norbenex.support;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.norbenex.activity.LinkActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Gives LinkActivity its FFmpeg. Read at run time through DaggerDependencyModule2$$ModuleAdapter.
 */
@Module(injects = LinkActivity.class)
public class DaggerDependencyModule2 {

    private final Context context;

    public DaggerDependencyModule2(Context context) {
        this.context = context;
    }

    @Provides
    FFmpeg provideFFmpeg() {
        return FFmpeg.getInstance(context);
    }
}
