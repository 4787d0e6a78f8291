package com.norbenex.activity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LinkActivity$$InjectAdapter extends Binding<LinkActivity> implements Provider<LinkActivity>, MembersInjector<LinkActivity> {
  private Binding<FFmpeg> ffmpeg;

  public LinkActivity$$InjectAdapter() {
    // The third argument, false, marks the binding as not a singleton, so get() creates a new
    // activity every time.
    super("com.norbenex.activity.LinkActivity", "members/com.norbenex.activity.LinkActivity", false, LinkActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    ffmpeg = (Binding<FFmpeg>) linker.requestBinding("com.github.hiteshsondhi88.libffmpeg.FFmpeg", LinkActivity.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve bindings/providers for dependencies of
   * this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The field is injected, not passed to a constructor, so it is listed only as a members
    // dependency.
    injectMembersBindings.add(ffmpeg);
  }

  /**
   * Creates a new {@link LinkActivity} and injects its members.
   */
  @Override
  public LinkActivity get() {
    LinkActivity result = new LinkActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   */
  @Override
  public void injectMembers(LinkActivity object) {
    // attach must have run first, otherwise the ffmpeg binding is still null.
    object.ffmpeg = ffmpeg.get();
  }
}
