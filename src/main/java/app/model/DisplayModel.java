package app.model;

/**
 * The model that DisplayOptions carry.
 */
public class DisplayModel {
}
