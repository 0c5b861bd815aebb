package common.values;

/**
 * Holder for an {@code int}.
 */
public final class IntHolder
{
  /** The held {@code int}. */
  public int value;


  /**
   * A new holder whose value is the given {@code int}.
   */
  public IntHolder(int value)
  {
    this.value = value;
  }

  /**
   * Leaves value at the Java default of 0 until the field is assigned.
   */
  public IntHolder()
  {
  }
}
