package c.c.b.b.a.u;

/** Stand-in for the ads library's start-up listener (a shrunk build's name). */
public interface c_2 {
    void a(b_2 initializationStatus);
}
