package app.list;

/**
 * An entry of the list an ItemHolder keeps.
 */
public class Item {
}
