// Stand-in for jp.wasabeef:recyclerview-animators' FadeInAnimator: the versions served with these
// package names lack what ChapterRecyclerActivity calls on the adapters. Rows added or removed fade
// through recyclerview-v7's DefaultItemAnimator.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Lacks the library's Interpolator constructor.
 */
public class FadeInAnimator extends DefaultItemAnimator {
}
