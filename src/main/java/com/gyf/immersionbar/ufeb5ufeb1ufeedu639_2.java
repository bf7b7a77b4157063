/*
 * Pads the bottom of a content view while the window's visible frame is shorter than that view, as
 * when a soft keyboard opens, and takes the padding away when it closes. The constructor picks the
 * view to pad from the given ImmersionBar and saves that view's original padding. On each layout
 * pass onGlobalLayout measures the hidden height and acts only when it differs from the last
 * value. The bar's settings, size helper and saved paddings are read here, and a listener reached
 * through the bar's غطدس field is reset.
 */
package com.gyf.immersionbar;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 根据可见区域的变化调整内容视图的底部内边距
 */
// 监听View树变化的监听器
public final class ufeb5ufeb1ufeedu639_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImmersionBar فﻍﺥﻙ;
    public final Window ﺯكعض;
    public final View ﻝفﻱه;
    /**
     * The view that actually receives padding: the chosen target view, or android.R.id.content
     * when no target was found.
     */
    public final View ﺵبهﺩ;
    // 上次记录的不可见区域高度
    public int يﺭسل;
    // 主体View
    public View ﻍبﺯﺫ;
    public boolean ﺩذحﺽ;
    // 主体View原有的内边距
    public int ﻕﺏﺭﺎ = 0;
    /**
     * Original padding of the target view, so later padding keeps left, top and right and adds the
     * keyboard inset on top of the original bottom.
     */
    public int غطدس = 0;
    public int سيقﻉ = 0;
    public int ﻍغجﺡ = 0;

    // 构造函数，初始化对象
    public ufeb5ufeb1ufeedu639_2(ImmersionBar immersionBar) {
        // 保存immersionBar对象
        this.فﻍﺥﻙ = immersionBar;
        // 获取窗口对象
        ﺯكعض = immersionBar.ﺵبهﺩ;
        // 获取根视图
        ﻝفﻱه = ﺯكعض.getDecorView();

        // 获取内容视图
        FrameLayout activityRoot = (FrameLayout) ﻝفﻱه.findViewById(android.R.id.content);

        // With the bar's ﻍغجﺡ flag set, the target is whatever getView() returns from the bar's
        // ﺯكعض field, or from ﻝفﻱه when ﺯكعض is null; if neither yields a view, the content frame
        // is padded instead.
        if (immersionBar.ﻍغجﺡ) {
            if (immersionBar.ﺯكعض != null) {
                ﻍبﺯﺫ = immersionBar.ﺯكعض.getView();
            } else if (immersionBar.ﻝفﻱه != null) {
                ﻍبﺯﺫ = immersionBar.ﻝفﻱه.getView();
            }
        } else {
            ﻍبﺯﺫ = activityRoot.getChildAt(0);

            // A DrawerLayout's first child is its main content pane, so the padding lands there
            // and not on the whole drawer.
            if (ﻍبﺯﺫ != null && ﻍبﺯﺫ instanceof DrawerLayout) {
                ﻍبﺯﺫ = ((DrawerLayout) ﻍبﺯﺫ).getChildAt(0);
            }
        }

        if (ﻍبﺯﺫ != null) {
            ﻕﺏﺭﺎ = ﻍبﺯﺫ.getPaddingLeft();
            غطدس = ﻍبﺯﺫ.getPaddingTop();
            سيقﻉ = ﻍبﺯﺫ.getPaddingRight();
            ﻍغجﺡ = ﻍبﺯﺫ.getPaddingBottom();
        }

        // 如果主体View存在
        if (ﻍبﺯﺫ != null) {
            // 更新内容视图为主体View
            ﺵبهﺩ = ﻍبﺯﺫ;
        } else {
            // 否则，使用android.R.id.content视图
            ﺵبهﺩ = activityRoot;
        }
    }

    /**
     * Runs on every layout pass, so all work is skipped unless the config switch ﺕفات is on and
     * the hidden height has changed. The hidden height is the padded view's height minus the
     * bottom of the visible frame: a 2000 px view with the frame ending at 1200 gives 800.
     */
    @Override
    // 当全局布局发生变化时调用此方法
    public final void onGlobalLayout() {
        ImmersionBar immersionBar = فﻍﺥﻙ;
        // 检查immersionBar是否为空
        if (immersionBar != null) {
            // 检查immersionBar的参数是否不为空且开关已打开
            if (immersionBar.ﺩذحﺽ != null && immersionBar.ﺩذحﺽ.ﺕفات) {
                // 若配置对象为空，则实例化
                if (immersionBar.ﺯظﺕح == null) {
                    // Created on first use from the bar's فﻍﺥﻙ and reused on later passes.
                    immersionBar.ﺯظﺕح = new ufeddu628u640u642_2(immersionBar.فﻍﺥﻙ);
                }

                // 根据配置取导航栏尺寸
                int navigationHeight;

                if (immersionBar.ﺯظﺕح.بﺙذن()) {
                    navigationHeight = immersionBar.ﺯظﺕح.بﺙذن;
                } else {
                    navigationHeight = immersionBar.ﺯظﺕح.ﺵﺱﻭع;
                }

                // 定义一个矩形变量来存储可视区域的边界
                Rect rect = new Rect();
                // 获取可视区域的边界
                ﻝفﻱه.getWindowVisibleDisplayFrame(rect);
                // 计算不可见区域高度
                int invisibleHeight = ﺵبهﺩ.getHeight() - rect.bottom;
                // 如果高度发生变化
                if (invisibleHeight != يﺭسل) {
                    // Cached so that repeated passes with the same hidden height do nothing.
                    يﺭسل = invisibleHeight;
                    // 记录是否需要调整布局
                    boolean needToChangeLayout;
                    // When the bar's static ﺯﺵتﻝ check passes for the content frame, no padding is
                    // set; only the change decision is made. With a navigation size of 100, a
                    // hidden height of 150 gives 50, which is not above 100, so it is no change;
                    // 900 gives 800 and counts as a change.
                    if (ImmersionBar.ﺯﺵتﻝ(ﺯكعض.getDecorView().findViewById(android.R.id.content))) {
                        if (invisibleHeight - navigationHeight <= navigationHeight) {
                            needToChangeLayout = false;
                        } else {
                            needToChangeLayout = true;
                        }
                    } else {
                        needToChangeLayout = true;
                        // 如果子视图不为空
                        if (ﻍبﺯﺫ != null) {
                            if (immersionBar.ﺩذحﺽ.ﻁوﻡض) {
                                invisibleHeight += immersionBar.ﺯظﺕح.ﻝبـق;
                            }
                            // 如果高度大于导航栏尺寸
                            if (invisibleHeight > navigationHeight) {
                                // 增加内边距
                                invisibleHeight = invisibleHeight + ﻍغجﺡ;
                            } else {
                                // A hidden height at or below the navigation size sets the bottom
                                // padding to 0, not to the saved original. Above it, 800 with an
                                // original bottom of 20 gives a bottom padding of 820.
                                needToChangeLayout = false;
                                invisibleHeight = 0;
                            }
                            // 设置视图的内边距
                            ﺵبهﺩ.setPadding(ﻕﺏﺭﺎ, غطدس, سيقﻉ, invisibleHeight);
                        } else {
                            // 定义一个变量来存储底部内边距
                            int bottom = immersionBar.ﺝﺏﺩﺡ;
                            // 计算高度差
                            int keyboardHeight = invisibleHeight - navigationHeight;
                            // 如果高度差大于导航栏尺寸
                            if (keyboardHeight > navigationHeight) {
                                // 增加内边距
                                bottom = keyboardHeight + navigationHeight;
                            } else {
                                // Without a target view, the bar's saved paddings are used. Hidden
                                // 900 with navigation 100 gives 800, which is above 100, so the
                                // bottom becomes 800 + 100 = 900. Hidden 150 gives 50, so the
                                // bar's saved bottom ﺝﺏﺩﺡ is kept.
                                needToChangeLayout = false;
                            }
                            // 设置视图的内边距
                            ﺵبهﺩ.setPadding(immersionBar.ضتﻭذ, immersionBar.وكﺝﺭ,
                                    immersionBar.ـشﺥع, bottom);
                        }
                    }
                    // When nothing changed and the config's غطدس is not 4, the bar's ﺝمحﺯ() is
                    // called.
                    if (!needToChangeLayout && immersionBar.ﺩذحﺽ.غطدس != 4) {
                        immersionBar.ﺝمحﺯ();
                    }

                    // 不需要调整布局时，重置父级的内边距
                    if (!needToChangeLayout) {
                        // The listener at غطدس.طكزﺹ has its padding reset and its cached height
                        // zeroed, so its next pass compares against 0.
                        if (immersionBar.غطدس != null) {
                            if (immersionBar.غطدس.طكزﺹ != null) {
                                immersionBar.غطدس.طكزﺹ.ﻝبـق();
                                immersionBar.غطدس.طكزﺹ.يﺭسل = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    // 重置填充边距
    public final void ﻝبـق() {
        // 如果启用了重置填充边距功能
        if (ﺩذحﺽ) {
            // 如果存在子视图
            if (ﻍبﺯﺫ != null) {
                // 则将子视图的内边距恢复为原有的值
                ﺵبهﺩ.setPadding(ﻕﺏﺭﺎ, غطدس, سيقﻉ, ﻍغجﺡ);

            } else {
                // 否则，将视图的内边距重置为immersionBar中保存的值
                ﺵبهﺩ.setPadding(فﻍﺥﻙ.ضتﻭذ, فﻍﺥﻙ.وكﺝﺭ,
                        فﻍﺥﻙ.ـشﺥع, فﻍﺥﻙ.ﺝﺏﺩﺡ);

            }
        }
    }

}
