// Stand-in for the Aligo framework class, which no registry serves: only what this project calls.
package com.aligo.exceptions;

public class AligoAccessException extends Exception
{
  public AligoAccessException(String message)
  {
    super(message);
  }
}
