package oracle.ewt.lwAWT;

/**
 * Marks a container that is the root of a focus cycle: a top-level window or a lightweight
 * window. Code that walks up the containment hierarchy looking for key processing stops at it.
 */
public interface FocusRoot
{
}
