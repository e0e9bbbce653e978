package net.ralrebex.aligo.db;

import com.aligo.db.AligoDBConnectionManager;
import com.aligo.exceptions.AligoAccessException;

import java.sql.SQLException;

public class EjipDBConnectionManager extends AligoDBConnectionManager
{

  private String dbConnectorClass = null;


  /**
   * Passes the name straight to the parent, then keeps it for fetch().
   */
  public EjipDBConnectionManager(String dbConnectorClass)
  {
    super(dbConnectorClass);
    // Rejecting null here keeps the failure at construction instead of a failed class load in
    // every fetch().
    if (dbConnectorClass == null)
    {
      throw new IllegalArgumentException("dbConnectorClass cannot be null in constructor");
    }

    this.dbConnectorClass = dbConnectorClass;
  }


  /**
   * Instantiate EjipDBConnector and call connect() on it to obtain a connection pool connection from Ejip.Net...
   */
  public EjipDBConnector fetch()
    throws AligoAccessException
  {

    try
    {
      System.out.println("BEGIN - EjipDBConnectionManager.fetch()");
      // The named class needs a public no-argument constructor and must be EjipDBConnector or a
      // subclass. Every call builds a new instance.
      EjipDBConnector dbConnector = (EjipDBConnector) Class.forName(dbConnectorClass).newInstance();
      dbConnector.connect();    // Do this "connect" to make the real connection with Ejip.Net
      System.out.println("END - EjipDBConnectionManager.fetch()");
      return dbConnector;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any failure, including class loading, the cast or connect(), reaches callers as
      // AligoAccessException carrying only the message.
      throw new AligoAccessException(e.getMessage());
    }

  }


  /**
   * The connector is not pooled here; recycling it simply closes it.
   */
  public void recycle(EjipDBConnector dbConnector)
  {

    try
    {
      System.out.println("BEGIN - EjipDBConnectionManager.recycle() closing connection to Ejip.Net");
      
      dbConnector.close();

      System.out.println("END - EjipDBConnectionManager.recycle() closing connection to Ejip.Net");
      }
    catch (SQLException e)
    {
      e.printStackTrace();
      // Turns the checked SQLException into an unchecked one, so recycle() declares no exceptions.
      throw new RuntimeException("DataSource failed to free connection: " + e.getMessage());
    }

  }

}
