/*
 * Contract for validating a value, sending a four-string request that returns a StringPair, and
 * turning a ValueBundle into a ContactRecord.
 */
package app.core;

public abstract interface LoanApi
{
  public abstract boolean checkValid(String value);

  public abstract StringPair submitRequest(String first, String second, String third, String fourth);

  public abstract ContactRecord convertResponse(ValueBundle bundle);
}
