/*
 * Adapts DBAccessor for a pooled setup: startup does nothing, statusOK reports true without
 * checking, the two statistics methods throw, disconnect only prints a notice, and
 * cleanUpConnection closes the given connector.
 */
package net.ralrebex.aligo.db;

import com.aligo.db.DBAccessor;
import com.aligo.db.interfaces.DBConnectorInterface;
import com.aligo.exceptions.AligoAccessException;

import java.sql.SQLException;

public class EjipDBAccessor extends DBAccessor
{

    protected void
    startup(
        String username
        )
        throws AligoAccessException
    {
    }

    
    public boolean statusOK()
      throws AligoAccessException
    {
      return true;
    }

    public Object getRuntimeStats()
    {
      // Unchecked, so it needs no throws clause and reaches any caller of this method.
      throw new RuntimeException("getRuntimeStats() not supported in Ejip.Net");
    }

    public int getNumOracleConnections()
    {
      throw new RuntimeException("getNumOracleConnections() not supported in Ejip.Net");
    }


    public void disconnect()
        throws AligoAccessException
    {
      System.out.println("DBAccessor.disconnect() called.  For Ejip.Net, please call dbPool.recycle() instead!");
    }


    protected void cleanUpConnection( DBConnectorInterface p_dbConnection ) //try to close it, etc
    {
      try
      {
        p_dbConnection.close();
      }
      catch (SQLException sqle)
      {
        // A failed close is only printed, so the caller continues as if it had succeeded.
        sqle.printStackTrace();
      }
    }

}
