/*
 * Dagger adapter that builds MultiPhotoSelectActivity instances and fills their ffmpeg field.
 * attach must run first to obtain the FFmpeg binding from the linker. get then creates the
 * activity with its no-argument constructor and calls injectMembers, which reads that binding.
 */
package com.norbenex.activity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MultiPhotoSelectActivity$$InjectAdapter extends Binding<MultiPhotoSelectActivity> implements Provider<MultiPhotoSelectActivity>, MembersInjector<MultiPhotoSelectActivity> {
  private Binding<FFmpeg> ffmpeg;

  public MultiPhotoSelectActivity$$InjectAdapter() {
    super("com.norbenex.activity.MultiPhotoSelectActivity", "members/com.norbenex.activity.MultiPhotoSelectActivity", false, MultiPhotoSelectActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Resolved by the FFmpeg type key, with the activity class recorded as the requester.
    ffmpeg = (Binding<FFmpeg>) linker.requestBinding("com.github.hiteshsondhi88.libffmpeg.FFmpeg", MultiPhotoSelectActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed only as a members dependency, since construction takes no arguments.
    injectMembersBindings.add(ffmpeg);
  }

  @Override
  public MultiPhotoSelectActivity get() {
    MultiPhotoSelectActivity result = new MultiPhotoSelectActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MultiPhotoSelectActivity object) {
    object.ffmpeg = ffmpeg.get();
  }

}
