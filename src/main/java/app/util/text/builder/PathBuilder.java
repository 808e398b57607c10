package app.util.text.builder;

/**
 * Starts a path from its first part; callers append the rest and read it with toString().
 */
public class PathBuilder {
  public static StringBuilder create(String start) {
    return new StringBuilder(start);
  }
}
