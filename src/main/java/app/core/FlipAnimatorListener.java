/*
 * Advances a FlipTextSwitcher after each flip animation. When one run ends, it moves the index on
 * with wraparound, tells the optional switcher, and caches the current and next titles. It then
 * restarts the same animator after switchDelay, so the flips repeat with no outside trigger.
 */
package app.core;

import android.animation.Animator;

import com.obverix.muapp.model.consuming.SectionListEntity;

class FlipAnimatorListener implements Animator.AnimatorListener {

    final FlipTextSwitcher flipper;

    FlipAnimatorListener(FlipTextSwitcher flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The pre-increment and modulo wrap the index: with itemCount 3, index 2 becomes 0.
        // itemCount must be nonzero, or the modulo throws.
        flipper.currentIndex = ++flipper.currentIndex % flipper.itemCount;// 设置当前下标
        if (flipper.switcher != null) {
            flipper.switcher.showNext(flipper.currentIndex);// 如果有句柄，给父容器赋值。
        }
        flipper.currentTitle = ((SectionListEntity.SectionItem) flipper.items.get(flipper.currentIndex)).getTitle();// 当前标题
        flipper.nextTitle = ((SectionListEntity.SectionItem) flipper.items.get((flipper.currentIndex + 1) % flipper.itemCount))
                .getTitle();// 下一标题

        // 设置切换间隔，启动下一轮动画
        flipper.animator.setStartDelay(flipper.switchDelay);
        flipper.animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
