/*
 * Shows or hides a view with a slide, a slide with a moving clip rectangle, or a scale, each tied
 * to one of four directions. Every animation runs on the view's ViewPropertyAnimator for 300 ms. A
 * show makes the view VISIBLE and sets its start state; a hide animates to the offset or zero
 * scale and attaches a hide listener that sets GONE and resets the changed properties. slideClip
 * also runs a ValueAnimator over the clip bounds in step with the translation. Offsets and pivots
 * come from the current width and height.
 */
package com.solvenor.logomaker.utils

import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object ViewAnimationUtils {

    enum class Direction(val index: Int) {
        LEFT(0), RIGHT(1), UP(2), DOWN(3)
    }


    fun slide(view: View, show: Boolean, direction: Direction) {
        // The offset is one full width or height, negative for LEFT and UP; a 200 px wide view
        // gets -200 for LEFT. A view that has not been laid out has size 0, so it only fades.
        val distance = when (direction) {
            Direction.LEFT -> -view.width.toFloat()
            Direction.RIGHT -> view.width.toFloat()
            Direction.UP -> -view.height.toFloat()
            Direction.DOWN -> view.height.toFloat()
        }

        if (show) {
            // Setup view before animation
            view.visibility = View.VISIBLE
            if (direction == Direction.UP || direction == Direction.DOWN) {
                view.translationY = distance
            } else {
                view.translationX = distance
            }
            view.alpha = 0f

            // Create and run animation
            val animator = view.animate()
                .alpha(1f)

            if (direction == Direction.UP || direction == Direction.DOWN) {
                animator.translationY(0f)
            } else {
                animator.translationX(0f)
            }

            // view.animate() starts on its own and returns the view's shared animator, so clearing
            // the listener keeps a hide listener left from an earlier hide from setting GONE when
            // this show ends.
            animator.setDuration(300)
                .setListener(null)
        } else {
            // Create and run hide animation
            val animator = view.animate()
                .alpha(0f)

            if (direction == Direction.UP || direction == Direction.DOWN) {
                animator.translationY(distance)
            } else {
                animator.translationX(distance)
            }

            animator.setDuration(300)
                .setListener(SlideHideListener(view, direction))
        }
    }

    fun slideClip(view: View, show: Boolean, direction: Direction) {
        val distance = when (direction) {
            Direction.LEFT -> -view.width.toFloat()
            Direction.RIGHT -> view.width.toFloat()
            Direction.UP -> -view.height.toFloat()
            Direction.DOWN -> view.height.toFloat()
        }

        // Save original clip bounds to restore after animation
        val originalClip = view.clipBounds

        // Enable clipping
        view.clipToOutline = true

        if (show) {
            // Setup view before animation
            view.visibility = View.VISIBLE
            view.alpha = 0f

            // Start with view offset
            if (direction == Direction.UP || direction == Direction.DOWN) {
                view.translationY = distance
            } else {
                view.translationX = distance
            }

            // Initial clip bounds - hidden state
            val initialClip = Rect()
            // The start clip is a zero-size strip at the edge opposite the direction; for LEFT
            // with width 200 it is (200, 0, 200, height).
            when (direction) {
                Direction.LEFT -> initialClip.set(view.width, 0, view.width, view.height)
                Direction.RIGHT -> initialClip.set(0, 0, 0, view.height)
                Direction.UP -> initialClip.set(0, view.height, view.width, view.height)
                Direction.DOWN -> initialClip.set(0, 0, view.width, 0)
            }
            view.clipBounds = initialClip

            // Create and run animation
            val animator = view.animate()
                .alpha(1f)

            if (direction == Direction.UP || direction == Direction.DOWN) {
                animator.translationY(0f)
            } else {
                animator.translationX(0f)
            }

            // The original clip is restored when the translation ends, replacing the full-size
            // rectangle the clip animator ends on.
            animator.setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(null)
                .withEndAction { view.clipBounds = originalClip }

            // Animate clip bounds from hidden to visible
            val finalClip = Rect()
            finalClip.set(0, 0, view.width, view.height)

            // Matching duration and interpolator keep the clip and translation in step. For LEFT
            // with width 200, at halfway the translation is -100 and the clip left is 100, so on
            // screen only 0 to 100 of the resting area shows and the content appears to slide out
            // from behind the view's resting left edge.
            val clipAnimator = ValueAnimator.ofObject(RectEvaluator(), initialClip, finalClip)
            clipAnimator.addUpdateListener { animation ->
                view.clipBounds = animation.animatedValue as Rect
            }
            clipAnimator.duration = 300
            clipAnimator.interpolator = AccelerateDecelerateInterpolator()
            clipAnimator.start()
        } else {
            view.alpha = 1f;
            // Initial clip bounds - visible state
            val initialClip = Rect(0, 0, view.width, view.height)
            view.clipBounds = initialClip


            // Create and run hide animation
            val animator = view.animate()
                .alpha(0f)

            if (direction == Direction.UP || direction == Direction.DOWN) {
                animator.translationY(distance)
            } else {
                animator.translationX(distance)
            }

            // The hide listener sets GONE at the end and restores the clip saved before this call.
            animator.setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(SlideClipHideListener(view, direction, originalClip))

            // Animate clip bounds from visible to hidden
            val finalClip = Rect()
            // The clip shrinks to the same edge strip a show starts from, so the visible part
            // shrinks toward the view's resting edge as it slides away.
            when (direction) {
                Direction.LEFT -> finalClip.set(view.width, 0, view.width, view.height)
                Direction.RIGHT -> finalClip.set(0, 0, 0, view.height)
                Direction.UP -> finalClip.set(0, view.height, view.width, view.height)
                Direction.DOWN -> finalClip.set(0, 0, view.width, 0)
            }

            val clipAnimator = ValueAnimator.ofObject(RectEvaluator(), initialClip, finalClip)
            clipAnimator.addUpdateListener { animation ->
                view.clipBounds = animation.animatedValue as Rect
            }
            clipAnimator.duration = 300
            clipAnimator.interpolator = AccelerateDecelerateInterpolator()
            clipAnimator.start()
        }
    }

    fun scale(view: View, show: Boolean, direction: Direction) {
        if (show) {
            // Setup view before animation
            view.visibility = View.VISIBLE
            view.alpha = 0f

            // The pivot sits at the edge the direction names, so LEFT grows rightward from the
            // left edge and DOWN grows upward from the bottom edge.
            when (direction) {
                Direction.LEFT -> {
                    view.pivotX = 0f
                    view.scaleX = 0f
                }
                Direction.RIGHT -> {
                    view.pivotX = view.width.toFloat()
                    view.scaleX = 0f
                }
                Direction.UP -> {
                    view.pivotY = 0f
                    view.scaleY = 0f
                }
                Direction.DOWN -> {
                    view.pivotY = view.height.toFloat()
                    view.scaleY = 0f
                }
            }

            // Create and run animation
            val animator = view.animate()
                .alpha(1f)

            when (direction) {
                Direction.LEFT, Direction.RIGHT -> animator.scaleX(1f)
                Direction.UP, Direction.DOWN -> animator.scaleY(1f)
            }

            // Clears any hide listener still set on the shared animator so this show does not end
            // in GONE.
            animator.setDuration(300)
                .setListener(null)
        } else {
            // Create and run hide animation
            val animator = view.animate()
                .alpha(0f)

            // Each pivot sits at the named edge, so the view shrinks toward it; ScaleHideListener
            // resets scale and alpha but leaves the pivot where it is.
            when (direction) {
                Direction.LEFT -> {
                    view.pivotX = 0f
                    animator.scaleX(0f)
                }
                Direction.RIGHT -> {
                    view.pivotX = view.width.toFloat()
                    animator.scaleX(0f)
                }
                Direction.UP -> {
                    view.pivotY = 0f
                    animator.scaleY(0f)
                }
                Direction.DOWN -> {
                    view.pivotY = view.height.toFloat()
                    animator.scaleY(0f)
                }
            }

            animator.setDuration(300)
                .setListener(ScaleHideListener(view))
        }
    }
}
