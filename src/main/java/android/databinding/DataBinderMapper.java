/*
 * Maps layout ids and layout tag strings to the binding classes of this app's layouts. getLayoutId
 * turns a tag of the form "layout/<name>_0" into a layout id. getDataBinder then turns that id
 * plus a root view into the matching ViewDataBinding by calling that binding class's static
 * bind(view, component). Unknown tags yield 0 and unknown ids yield null, so callers can tell an
 * unmatched layout from a matched one. convertBrIdToString maps binding-variable ids back to names
 * through a one-entry table, and no method reads or writes instance state.
 */
package android.databinding;

import android.view.View;

import com.norbenex.R;
import com.norbenex.databinding.ActivityExitBinding;
import com.norbenex.databinding.ActivityLinkBinding;
import com.norbenex.databinding.ActivityListVideosBinding;
import com.norbenex.databinding.ActivityMainBinding;
import com.norbenex.databinding.ActivityOptionBinding;
import com.norbenex.databinding.ActivityPicplaypostBinding;
import com.norbenex.databinding.ActivityRatingBinding;
import com.norbenex.databinding.ContentMainBinding;
import com.norbenex.databinding.CustomTabBinding;
import com.norbenex.databinding.DaidalosFileChooserBinding;
import com.norbenex.databinding.DaidalosFileItemBinding;
import com.norbenex.databinding.FragmentGiphyBinding;
import com.norbenex.databinding.FrameRateChangeBinding;
import com.norbenex.databinding.GifViewerBinding;
import com.norbenex.databinding.LayoutMultiPhotoBinding;
import com.norbenex.databinding.LayoutMultiPhotoSelectBinding;
import com.norbenex.databinding.MultiPhotoSelectBinding;
import com.norbenex.databinding.NotificationlayoutBinding;
import com.norbenex.databinding.PlayerlayoutBinding;
import com.norbenex.databinding.PreferenceCustomBinding;
import com.norbenex.databinding.RowMultiphotoBinding;
import com.norbenex.databinding.RowMultiphotoItemBinding;
import com.norbenex.databinding.TabLayoutBinding;
import com.norbenex.databinding.ViewGridBucketItemMediaChooserBinding;
import com.norbenex.databinding.ViewLoadingMediaChooserBinding;
import com.norbenex.databinding.ViewTimeLineBinding;

/**
 * Has no instance fields, so every result depends only on the arguments and one instance can be
 * reused for every lookup.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * The view passed in must be the root inflated from the layout that layoutId names, because the
   * id alone decides which bind method runs. Each case hands that view and the optional component
   * to the layout's own bind method and returns what it gives back.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Switching on the int id means a given layout always maps to the same binding class. Adding a
    // layout with its own binding needs a case here and a matching tag case in getLayoutId.
    switch(layoutId) {
                case R.layout.activity_exit:
                    return ActivityExitBinding.bind(view, bindingComponent);
                case R.layout.activity_link:
                    return ActivityLinkBinding.bind(view, bindingComponent);
                case R.layout.activity_list_videos:
                    return ActivityListVideosBinding.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case R.layout.activity_option:
                    return ActivityOptionBinding.bind(view, bindingComponent);
                case R.layout.activity_picplaypost:
                    return ActivityPicplaypostBinding.bind(view, bindingComponent);
                case R.layout.activity_rating:
                    return ActivityRatingBinding.bind(view, bindingComponent);
                case R.layout.content_main:
                    return ContentMainBinding.bind(view, bindingComponent);
                case R.layout.custom_tab:
                    return CustomTabBinding.bind(view, bindingComponent);
                case R.layout.daidalos_file_chooser:
                    return DaidalosFileChooserBinding.bind(view, bindingComponent);
                case R.layout.daidalos_file_item:
                    return DaidalosFileItemBinding.bind(view, bindingComponent);
                case R.layout.fragment_giphy:
                    return FragmentGiphyBinding.bind(view, bindingComponent);
                case R.layout.frame_rate_change:
                    return FrameRateChangeBinding.bind(view, bindingComponent);
                case R.layout.gif_viewer:
                    return GifViewerBinding.bind(view, bindingComponent);
                case R.layout.layout_multi_photo:
                    return LayoutMultiPhotoBinding.bind(view, bindingComponent);
                case R.layout.layout_multi_photo_select:
                    return LayoutMultiPhotoSelectBinding.bind(view, bindingComponent);
                case R.layout.multi_photo_select:
                    return MultiPhotoSelectBinding.bind(view, bindingComponent);
                case R.layout.notificationlayout:
                    return NotificationlayoutBinding.bind(view, bindingComponent);
                case R.layout.playerlayout:
                    return PlayerlayoutBinding.bind(view, bindingComponent);
                case R.layout.preference_custom:
                    return PreferenceCustomBinding.bind(view, bindingComponent);
                case R.layout.row_multiphoto:
                    return RowMultiphotoBinding.bind(view, bindingComponent);
                case R.layout.row_multiphoto_item:
                    return RowMultiphotoItemBinding.bind(view, bindingComponent);
                case R.layout.tab_layout:
                    return TabLayoutBinding.bind(view, bindingComponent);
                case R.layout.view_grid_bucket_item_media_chooser:
                    return ViewGridBucketItemMediaChooserBinding.bind(view, bindingComponent);
                case R.layout.view_loading_media_chooser:
                    return ViewLoadingMediaChooserBinding.bind(view, bindingComponent);
                case R.layout.view_time_line:
                    return ViewTimeLineBinding.bind(view, bindingComponent);
      }
    // Any id without a case falls through to null, including 0 from a failed getLayoutId lookup.
    return null;
  }

  /**
   * The multi-view overload has no cases and returns null for every layoutId, so roots spanning
   * several views get no binding from this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a view tag into a layout id. Every recognised tag is "layout/" plus a layout name plus
   * "_0". For example, "layout/activity_main_0" returns the activity_main id, while
   * "layout/activity_main_1" or plain "activity_main" returns 0.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode is reached, since calling it on null would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is computed once and used as the switch key, so a tag is compared against
    // one candidate string instead of up to twenty-six.
    final int code = tag.hashCode();
    switch(code) {
                // Each case label must equal the hashCode of the exact tag tested inside it. The
                // equals call then rules out a different string that happens to share that hash.
                case -2128694619: {
                    if(tag.equals("layout/multi_photo_select_0")) {
                            return R.layout.multi_photo_select;
                    }
                    // A hash match whose string differs breaks out of the switch and ends at the
                    // final return 0, never in a later case.
                    break;
                }
                case -2059913078: {
                    if(tag.equals("layout/tab_layout_0")) {
                            return R.layout.tab_layout;
                    }
                    break;
                }
                case -1936168407: {
                    if(tag.equals("layout/frame_rate_change_0")) {
                            return R.layout.frame_rate_change;
                    }
                    break;
                }
                case -1927988611: {
                    if(tag.equals("layout/custom_tab_0")) {
                            return R.layout.custom_tab;
                    }
                    break;
                }
                case -1741707434: {
                    if(tag.equals("layout/view_grid_bucket_item_media_chooser_0")) {
                            return R.layout.view_grid_bucket_item_media_chooser;
                    }
                    break;
                }
                case -1715670087: {
                    if(tag.equals("layout/view_loading_media_chooser_0")) {
                            return R.layout.view_loading_media_chooser;
                    }
                    break;
                }
                case -1555081375: {
                    if(tag.equals("layout/preference_custom_0")) {
                            return R.layout.preference_custom;
                    }
                    break;
                }
                case -1292465498: {
                    if(tag.equals("layout/fragment_giphy_0")) {
                            return R.layout.fragment_giphy;
                    }
                    break;
                }
                case -1004713523: {
                    if(tag.equals("layout/layout_multi_photo_0")) {
                            return R.layout.layout_multi_photo;
                    }
                    break;
                }
                case -913024289: {
                    if(tag.equals("layout/activity_list_videos_0")) {
                            return R.layout.activity_list_videos;
                    }
                    break;
                }
                case -912452380: {
                    if(tag.equals("layout/activity_picplaypost_0")) {
                            return R.layout.activity_picplaypost;
                    }
                    break;
                }
                case -866037135: {
                    if(tag.equals("layout/activity_option_0")) {
                            return R.layout.activity_option;
                    }
                    break;
                }
                case -360263271: {
                    if(tag.equals("layout/activity_rating_0")) {
                            return R.layout.activity_rating;
                    }
                    break;
                }
                case -304505919: {
                    if(tag.equals("layout/playerlayout_0")) {
                            return R.layout.playerlayout;
                    }
                    break;
                }
                case 11724811: {
                    if(tag.equals("layout/notificationlayout_0")) {
                            return R.layout.notificationlayout;
                    }
                    break;
                }
                case 53284208: {
                    if(tag.equals("layout/layout_multi_photo_select_0")) {
                            return R.layout.layout_multi_photo_select;
                    }
                    break;
                }
                case 215966618: {
                    if(tag.equals("layout/activity_exit_0")) {
                            return R.layout.activity_exit;
                    }
                    break;
                }
                case 306749780: {
                    if(tag.equals("layout/daidalos_file_item_0")) {
                            return R.layout.daidalos_file_item;
                    }
                    break;
                }
                case 402658166: {
                    if(tag.equals("layout/activity_link_0")) {
                            return R.layout.activity_link;
                    }
                    break;
                }
                case 423753077: {
                    if(tag.equals("layout/activity_main_0")) {
                            return R.layout.activity_main;
                    }
                    break;
                }
                case 731091765: {
                    if(tag.equals("layout/content_main_0")) {
                            return R.layout.content_main;
                    }
                    break;
                }
                case 767838755: {
                    if(tag.equals("layout/gif_viewer_0")) {
                            return R.layout.gif_viewer;
                    }
                    break;
                }
                case 1513746946: {
                    if(tag.equals("layout/view_time_line_0")) {
                            return R.layout.view_time_line;
                    }
                    break;
                }
                case 1870717148: {
                    if(tag.equals("layout/daidalos_file_chooser_0")) {
                            return R.layout.daidalos_file_chooser;
                    }
                    break;
                }
                case 1980062752: {
                    if(tag.equals("layout/row_multiphoto_item_0")) {
                            return R.layout.row_multiphoto_item;
                    }
                    break;
                }
                case 2081443988: {
                    if(tag.equals("layout/row_multiphoto_0")) {
                            return R.layout.row_multiphoto;
                    }
                    break;
                }
            }
    // Tags with no matching hash, or with a matching hash but a different string, return 0.
    // getDataBinder has no case for 0 and so returns null for it.
    return 0;
  }

  /**
   * Returns the name for a binding-variable id by using the id as an array index. BR._all is 0, so
   * it gives "_all".
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked so out-of-range ids return null instead of throwing. With one entry
    // in the table, -1 and 1 both give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holder for the name table. Java initialises the nested class, and so builds sKeys, only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Entry i must hold the name whose BR constant is i, so a new BR id needs its name placed at
     * that index.
     */
    static String[] sKeys = new String[] {
            "_all"};
  }
}
