/*
 * Exercises the connector, manager and accessor against the H2 pool bound once in bind(), checking
 * pool connection counts, transaction outcomes, connection reuse and the failure paths. All tests
 * share the static pool, the manager and the connector's cached DataSource, so every fetch()
 * depends on bind() having run.
 */
package net.ralrebex.aligo.db;

import static org.junit.jupiter.api.Assertions.*;

import com.aligo.exceptions.AligoAccessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.jdbcx.JdbcConnectionPool;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EjipDBTest
{
  // The connector keeps its DataSource in a static field, so the pool is bound once for the run.
  static JdbcConnectionPool pool;
  static EjipDBConnectionManager manager = new EjipDBConnectionManager(EjipDBConnector.class.getName());

  @BeforeAll
  static void bind() throws Exception
  {
    pool = EjipDBExample.bindPool();
  }

  @Test
  void fetchHandsBackAConnectedConnectorFromThePool() throws Exception
  {
    int before = pool.getActiveConnections();
    EjipDBConnector connector = manager.fetch();
    assertFalse(connector.isClosed());
    // fetch() calls connect(), which takes one pooled connection, so for example 0 active becomes
    // 1.
    assertEquals(before + 1, pool.getActiveConnections());
    manager.recycle(connector);
  }

  @Test
  void recycleClosesTheConnectorAndThePoolGetsItBack() throws Exception
  {
    int before = pool.getActiveConnections();
    EjipDBConnector connector = manager.fetch();
    manager.recycle(connector);
    assertTrue(connector.isClosed());
    // Closing a pooled H2 connection hands it back, so the count returns to its starting value.
    assertEquals(before, pool.getActiveConnections());
  }

  @Test
  void commitKeepsRowsAndRollbackDropsThem() throws Exception
  {
    EjipDBConnector connector = manager.fetch();
    connector.conn.setAutoCommit(false);
    connector.conn.createStatement().execute("CREATE TABLE item(name VARCHAR(40))");
    EjipDBExample.insert(connector.conn, "a");
    connector.commit();
    EjipDBExample.insert(connector.conn, "b");
    connector.rollback();
    // A separate connection sees only committed data: a was committed and b rolled back, so the
    // count is 1.
    try (Connection other = pool.getConnection();
         ResultSet rs = other.createStatement().executeQuery("SELECT COUNT(*) FROM item"))
    {
      rs.next();
      assertEquals(1, rs.getInt(1));
    }
    manager.recycle(connector);
  }

  @Test
  void connectKeepsAnOpenConnectionAndReopensAfterClose() throws Exception
  {
    EjipDBConnector connector = manager.fetch();
    Connection first = connector.conn;
    connector.connect();
    assertSame(first, connector.conn);
    connector.close();
    connector.connect();
    // After close() isClosed() reports true, so connect() took a new connection instead of reusing
    // the first.
    assertNotSame(first, connector.conn);
    assertFalse(connector.isClosed());
    connector.close();
  }

  @Test
  void accessorIsAlwaysOkAndCleansUpConnectors() throws Exception
  {
    EjipDBAccessor accessor = new EjipDBAccessor();
    assertTrue(accessor.statusOK());
    EjipDBConnector connector = manager.fetch();
    accessor.cleanUpConnection(connector);
    assertTrue(connector.isClosed());
    // The lambda's close always throws; cleanUpConnection prints the exception and returns, so
    // reaching the next line is the check.
    accessor.cleanUpConnection(() -> { throw new SQLException("close failed"); });
    assertThrows(RuntimeException.class, accessor::getRuntimeStats);
    assertThrows(RuntimeException.class, accessor::getNumOracleConnections);
  }

  @Test
  void errorPaths() throws Exception
  {
    assertThrows(IllegalArgumentException.class, () -> new EjipDBConnectionManager(null));
    assertThrows(AligoAccessException.class, () -> new EjipDBConnectionManager("no.such.Connector").fetch());
    // Object loads and instantiates but fails the cast to EjipDBConnector; this and the missing
    // class both surface as AligoAccessException.
    assertThrows(AligoAccessException.class, () -> new EjipDBConnectionManager("java.lang.Object").fetch());
    // Built without connect(), conn is null, so commit() and rollback() return without touching a
    // database.
    EjipDBConnector unconnected = new EjipDBConnector();
    unconnected.commit();
    unconnected.rollback();
  }
}
