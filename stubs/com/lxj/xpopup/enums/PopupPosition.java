// Stand-in for XPopup's PopupPosition: a small working replacement written from the app's calls.
// The side of the screen a drawer popup comes in from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right
}
