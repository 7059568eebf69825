/*
 * Checked exception that carries an integer error code alongside the usual message and cause; each
 * constructor passes the message or cause to Exception and stores the code, which getErrorCode
 * returns unchanged.
 */
package app.core;

public class ErrorCodeException2 extends Exception 
{
	private int errorCode;  
	  
    public ErrorCodeException2(int errorCode, String detailMessage)
	{  
        super(detailMessage);  
        this.errorCode = errorCode;  
    }  
  
    public ErrorCodeException2(int errorCode, Throwable throwable)
	{  
        super(throwable);  
        this.errorCode = errorCode;  
    }  
  
    public ErrorCodeException2(int errorCode, String detailMessage,  
            Throwable throwable) 
    {  
        super(detailMessage, throwable);  
        this.errorCode = errorCode;  
    }  
  
    public int getErrorCode() 
    {  
        return errorCode;  
    }  
}
