/*
 * A Runnable whose constructor and run are both empty; the tag and numbers passed in are not kept.
 */
package app.startup;

/**
 * A task the game activity posts first thing in onCreate, under a tag and two numbers. Nothing in
 * the code gives it work beyond being posted.
 */
public final class TaggedRunnable implements Runnable {
    public TaggedRunnable(String tag, int kind, int arg) {
    }

    @Override
    public void run() {
    }
}
