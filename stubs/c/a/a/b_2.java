package c.a.a;

/**
 * Stands in for the dialog library's button actions, named as the app calls them: the two buttons
 * a dialog built by f_2.d_2 can have.
 */
public enum b_2 {
    POSITIVE,
    NEGATIVE
}
