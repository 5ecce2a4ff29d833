package c.c.c.q;

/** The base of the library version value {@link a_2}; nothing calls a member of it. */
public abstract class e_2 {
}
