package app.duck.scene;

/**
 * The common base of the ducks, their movers and the track points.
 */
public class Entity {
}
