/*
 * Holds one named animation: the frames it cycles through and the time per frame.
 */
package app.trail;

public final class Animation
{

    public Animation()
    {
    }

    public int frames[];
    public int frameDelay;
    public String name;
}
