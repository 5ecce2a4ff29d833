package c.c.b.b.a.u;

/** Stand-in for the ads library's start-up status (a shrunk build's name). */
public interface b_2 {
}
