/*
 * Dagger module that gives each injected field of the two listed activities an FFmpeg from
 * FFmpeg.getInstance. It uses the Context passed to its constructor.
 */
package com.norbenex.support;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.norbenex.activity.LinkActivity;
import com.norbenex.activity.MultiPhotoSelectActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Gives MultiPhotoSelectActivity and LinkActivity their FFmpeg. Read at run time through DaggerDependencyModule$$ModuleAdapter.
 */
@Module(injects = {MultiPhotoSelectActivity.class, LinkActivity.class})
public class DaggerDependencyModule {

    private final Context context;

    public DaggerDependencyModule(Context context) {
        this.context = context;
    }

    @Provides
    FFmpeg provideFFmpeg() {
        return FFmpeg.getInstance(context);
    }
}
