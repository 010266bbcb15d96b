package cn.welravia.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.sqlite.dao.impl.BaseDaoImpl;
import cn.welravia.sqlite.util.MyDBHelper;

/** The annotated tables: MyDBHelper creates them, BaseDaoImpl inserts, finds, queries and deletes. */
@RunWith(RobolectricTestRunner.class)
public class BaseDaoImplTest {

	@Table(name = "t_note")
	public static class Note {
		/**
		 * note() never sets the id. The test expects the table to assign it on insert.
		 */
		@Id
		@Column(name = "id")
		private int id;

		@Column(name = "title", length = 30)
		private String title;

		@Column(name = "hits")
		private int hits;
	}

	static class NoteDao extends BaseDaoImpl<Note> {
		NoteDao(MyDBHelper helper) {
			super(helper);
		}
	}

	private static Note note(String title, int hits) {
		Note n = new Note();
		n.title = title;
		n.hits = hits;
		return n;
	}

	@Test
	public void insertFindQueryUpdateDelete() {
		// The helper is given the entity classes it creates tables for, at version 1.
		MyDBHelper helper = new MyDBHelper(RuntimeEnvironment.getApplication(), "test.db", null, 1,
				new Class<?>[] { Note.class });
		NoteDao dao = new NoteDao(helper);

		// A result above -1 means the row went in.
		assertTrue(dao.insert(note("a", 1)) > -1);
		assertTrue(dao.insert(note("b", 2)) > -1);

		List<Note> all = dao.rawQuery("select * from t_note order by id", null);
		assertEquals(2, all.size());
		assertEquals("a", all.get(0).title);
		assertEquals(2, all.get(1).hits);
		assertTrue("the id is given by the table", all.get(1).id > all.get(0).id);

		// b is the row as read back, so it carries the id the table gave it.
		Note b = all.get(1);
		b.hits = 5;
		dao.update(b);
		assertEquals(5, dao.rawQuery("select * from t_note where title=?", new String[] { "b" }).get(0).hits);

		assertTrue(dao.isExist("select * from t_note where title=?", new String[] { "a" }));
		dao.execSql("delete from t_note where title=?", new String[] { "a" });
		assertFalse(dao.isExist("select * from t_note where title=?", new String[] { "a" }));
		// With null arguments the statement runs as is, emptying the table.
		dao.execSql("delete from t_note", null);
		assertTrue(dao.rawQuery("select * from t_note", null).isEmpty());
	}

	@Test
	public void upgradeRecreatesTheTables() {
		MyDBHelper v1 = new MyDBHelper(RuntimeEnvironment.getApplication(), "up.db", null, 1,
				new Class<?>[] { Note.class });
		new NoteDao(v1).insert(note("old", 1));
		v1.close();
		// The same file opened at version 2. The old row is gone afterwards, so the upgrade
		// recreates the tables rather than keeping their data.
		MyDBHelper v2 = new MyDBHelper(RuntimeEnvironment.getApplication(), "up.db", null, 2,
				new Class<?>[] { Note.class });
		assertTrue(new NoteDao(v2).rawQuery("select * from t_note", null).isEmpty());
	}
}
