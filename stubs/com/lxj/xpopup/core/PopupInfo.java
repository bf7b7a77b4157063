// Stand-in for XPopup's PopupInfo: a small working replacement written from the app's calls.
// The options a popup is shown with.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** Side a drawer comes in from. */
    public PopupPosition popupPosition = PopupPosition.Left;
    /** Dim the screen behind the popup. */
    public boolean hasShadowBg = true;
    /** Drop the popup's content on dismiss, so the next show() builds it (and runs onCreate) again. */
    public boolean isDestroyOnDismiss = false;
}
