package c.f.a;

/** Stand-in for the image loader's statistics (a shrunk build's name): Picasso keeps its own. */
public class b0 {
    public b0(n cache) {
    }
}
