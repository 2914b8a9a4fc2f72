/*
 * Maps the static ChannelConfig.channelVersion to drawable resource IDs for three branded images:
 * a title logo, a circular logo and a loading spinner. Each getter reads the channel value at call
 * time and caches nothing, so a change to ChannelConfig.channelVersion takes effect on the next
 * call. Codes 2, 3, 4, 6, 86, 87 and 88 have their own cases, while code 1 and any unlisted value
 * take the default branch. Drawables are looked up by name string through ResourceUtils, so
 * renaming a drawable means changing the matching string here.
 */
package com.torvenix.sdk.utils;

public class BrandResources {

    public static int getTitleLogoResId() {
        // 默认值，可以根据实际情况设置
        int resId = ResourceUtils.getDrawable("bm_image_title_logo");
        // Example: channelVersion 6 looks up "bm191_image_title_logo", while 5 has no case and
        // falls to "bm_image_title_logo".
        switch (ChannelConfig.channelVersion) {
            case 3:
                resId = ResourceUtils.getDrawable("bmmigu_image_title_logo");
                break;
            case 4:
                resId =ResourceUtils.getDrawable("bmwan73_image_title_logo");
                break;
            case 2:
                resId =ResourceUtils.getDrawable("bmmomowan_image_title_logo");
                break;
            case 6:
                resId =ResourceUtils.getDrawable("bm191_image_title_logo");
                break;
            case 86:
                resId =ResourceUtils.getDrawable("bmtaiwan_image_title_logo");
                break;
            case 87:
                resId =ResourceUtils.getDrawable("bmsmb_image_title_logo");
                break;
            case 88:
                resId =ResourceUtils.getDrawable("bmbamen_image_title_logo");
                break;
            case 1:
            default:
                resId =ResourceUtils.getDrawable("bm_image_title_logo");
                break;
        }
        return resId;
    }
    public static int getCircleLogoResId() {
        // 默认值，可以根据实际情况设置
        int resId =ResourceUtils.getDrawable("bm_image_logo_circle");
        switch (ChannelConfig.channelVersion) {
            case 3:
                // Code 3 resolves to the same base circle drawable that the default branch uses.
                resId=ResourceUtils.getDrawable("bm_image_logo_circle");
                break;
            case 4:
                resId =ResourceUtils.getDrawable("bmwan73_image_logo_circle");
                break;
            case 2:
                resId =ResourceUtils.getDrawable("bmmomowan_image_logo_circle");
                break;
            case 6:
                resId =ResourceUtils.getDrawable("bm191_image_logo_circle");
                break;
            case 86:
                resId =ResourceUtils.getDrawable("bmtaiwan_image_logo_circle");
                break;
            case 87:
                resId =ResourceUtils.getDrawable("bmsmb_image_logo_circle");
                break;
            case 88:
                resId =ResourceUtils.getDrawable("bmbamen_image_logo_circle");
                break;
            case 1:
            default:
                resId =ResourceUtils.getDrawable("bm_image_logo_circle");
                break;
        }
        return resId;
    }

    public static int getSpinnerResId() {
        // No initial value is needed, because the default branch guarantees resId is assigned
        // before the return.
        int resId;
        // Spinner names put the channel segment between "bm_" and "_spinner", unlike the
        // "bm<channel>_" prefix of the logo names, so a new channel needs its own entry in all
        // three switches.
        switch (ChannelConfig.channelVersion) {
            case 3:
                resId =ResourceUtils.getDrawable("bm_migu_spinner");
                break;
            case 4:
                resId =ResourceUtils.getDrawable("bm_wan73_spinner");
                break;
            case 2:
                resId = ResourceUtils.getDrawable("bm_momowan_spinner");
                break;
            case 6:
                resId = ResourceUtils.getDrawable("bm_191_spinner");
                break;
            case 86:
                resId = ResourceUtils.getDrawable("bm_taiwan_spinner");
                break;
            case 87:
                resId = ResourceUtils.getDrawable("bm_smb_spinner");
                break;
            case 88:
                resId = ResourceUtils.getDrawable("bm_bamen_spinner");
                break;
            case 1:
            default:
                resId = ResourceUtils.getDrawable("bm_spinner");
                break;
        }
        return resId;
    }
}
