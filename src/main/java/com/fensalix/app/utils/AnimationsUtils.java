/*
 * Small helpers for animating views. Five "pop" methods share one pattern: the view grows to 1.4x
 * scale over 200 ms, shrinks back to 1x over another 200 ms, and then shows a fixed drawable. They
 * differ only in that drawable. animateTextView runs an integer ValueAnimator and writes each
 * frame's value into a TextView through a format string; formatAnimatedValue exposes the same
 * formatting step. shakeTextView plays an XML view animation.
 */
package com.fensalix.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensalix.app.R;

import java.util.Locale;

public class AnimationsUtils {

  public AnimationsUtils() {}

  /**
   * Puts the animator's current value into the format string, like animateTextView's listener
   * does. The animator must produce Integer values, or updateText's cast fails.
   */
  public static void formatAnimatedValue(
      TextView textView, String textToAppend, ValueAnimator animation) {
    updateText(textView, textToAppend, animation);
  }

  /**
   * The view must be an ImageView. The cast only runs when the second half finishes, about 400 ms
   * after the call, so a wrong view type fails then and not at the call.
   */
  public static void animateThumb(final View view) {
    view.animate()
        .scaleX(1.4f)
        .scaleY(1.4f)
        .setDuration(200)
        .setListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                // The shrink starts from the grow's end callback, which keeps the two halves in
                // order. Animator listeners also get onAnimationEnd after a cancel, so the shrink
                // and the image swap can follow a cancelled grow.
                super.onAnimationEnd(animation);
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .setListener(
                        new AnimatorListenerAdapter() {
                          @Override
                          public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ((ImageView) view).setImageResource(R.drawable.ic_contest_thumb_blue);
                          }
                        });
              }
            });
  }

  /**
   * Same two-stage pop as animateThumb, ending on the red chat favourite drawable; the view must
   * be an ImageView.
   */
  public static void animateHeart(final View view) {
    view.animate()
        .scaleX(1.4f)
        .scaleY(1.4f)
        .setDuration(200)
        .setListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .setListener(
                        new AnimatorListenerAdapter() {
                          @Override
                          public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ((ImageView) view).setImageResource(R.drawable.ic_chat_favourite_red);
                          }
                        });
              }
            });
  }

  /**
   * Same pop, ending on the detail favourite drawable; the ImageView cast again happens only after
   * about 400 ms.
   */
  public static void animateHeartSmall(final View view) {
    view.animate()
        .scaleX(1.4f)
        .scaleY(1.4f)
        .setDuration(200)
        .setListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .setListener(
                        new AnimatorListenerAdapter() {
                          @Override
                          public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ((ImageView) view).setImageResource(R.drawable.ic_favourite_detail);
                          }
                        });
              }
            });
  }

  /**
   * Same pop, ending on the blue superlike drawable.
   */
  public static void animateSuperlike(final View view) {
    view.animate()
        .scaleX(1.4f)
        .scaleY(1.4f)
        .setDuration(200)
        .setListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .setListener(
                        new AnimatorListenerAdapter() {
                          @Override
                          public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ((ImageView) view).setImageResource(R.drawable.feeditem_superlike_blue);
                          }
                        });
              }
            });
  }

  /**
   * Same pop, ending on the blue reshare drawable.
   */
  public static void animateReshare(final View view) {
    view.animate()
        .scaleX(1.4f)
        .scaleY(1.4f)
        .setDuration(200)
        .setListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .setListener(
                        new AnimatorListenerAdapter() {
                          @Override
                          public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ((ImageView) view).setImageResource(R.drawable.feeditem_reshare_blue);
                          }
                        });
              }
            });
  }

  /**
   * Counts from initialValue to finalValue, and delay is used as the duration in milliseconds.
   * textToAppend is a format string for one integer: with "%d likes" and 0 to 120, the text steps
   * through values up to "120 likes". A finalValue below initialValue counts down.
   */
  public static void animateTextView(
      int initialValue, int finalValue, int delay, String textToAppend, final TextView textView) {

    // ofInt makes getAnimatedValue return an Integer, which is what updateText's cast relies on.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
    valueAnimator.setDuration(delay);
    valueAnimator.addUpdateListener(
        animation -> updateText(textView, textToAppend, animation));
    valueAnimator.start();
  }

  private static void updateText(
      TextView textView, String textToAppend, ValueAnimator animation) {
    Integer val = (Integer) animation.getAnimatedValue();
    // Digits are formatted for the device locale. A format with no specifier shows the text
    // unchanged, since String.format ignores extra arguments, while a specifier such as %f throws
    // IllegalFormatConversionException.
    textView.setText(String.format(Locale.getDefault(), textToAppend, val));
  }

  /** Plays the shake animation on the view. */
  public static void shakeTextView(Context mContext, View mView) {
    Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_text);
    mView.startAnimation(shake);
  }
}
