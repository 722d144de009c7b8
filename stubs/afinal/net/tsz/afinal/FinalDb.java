package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * Stand-in for afinal's FinalDb (the afinal library is on no registry this project reaches).
 * Each entity class gets a table (named after the class) in one SQLite file of the app, with a
 * column per simple field (String, numbers, boolean; other fields are not stored). Rows are told
 * apart by SQLite's own rowid, so rows sharing an @Id value are all kept; delete removes every
 * row whose @Id column equals the entity's @Id value.
 */
public class FinalDb {
	private static FinalDb instance;
	private final Context context;
	private final SQLiteDatabase db;
	private final Set<String> tables = new HashSet<String>();

	private FinalDb(Context context) {
		this.context = context;
		db = context.openOrCreateDatabase("finaldb.db", Context.MODE_PRIVATE, null);
	}

	public static synchronized FinalDb create(Context context) {
		// one per application (a new one only when the application changed, as between tests)
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new FinalDb(context.getApplicationContext());
		}
		return instance;
	}

	public void save(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				String name = field.getName();
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Boolean) {
					values.put(name, (Boolean) value ? 1 : 0);
				} else if (value instanceof Number) {
					if (value instanceof Float || value instanceof Double) {
						values.put(name, ((Number) value).doubleValue());
					} else {
						values.put(name, ((Number) value).longValue());
					}
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		db.insertOrThrow(table(entity.getClass()), null, values);
	}

	public void delete(Object entity) {
		Field id = idField(entity.getClass());
		Object value;
		try {
			value = id.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		String table = table(entity.getClass());
		if (value == null) {
			db.delete(table, "\"" + id.getName() + "\" IS NULL", null);
		} else {
			if (value instanceof Boolean) {
				value = (Boolean) value ? 1 : 0;
			}
			db.delete(table, "\"" + id.getName() + "\" = ?", new String[] { value.toString() });
		}
	}

	public <T> List<T> findAll(Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		List<Field> fields = columns(clazz);
		Cursor cursor = db.query(table(clazz), null, null, null, null, null, "rowid");
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field field : fields) {
					int i = cursor.getColumnIndex(field.getName());
					if (!cursor.isNull(i)) {
						field.set(entity, read(cursor, i, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static Object read(Cursor cursor, int i, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(i);
		} else if (type == Integer.class || type == int.class) {
			return cursor.getInt(i);
		} else if (type == Long.class || type == long.class) {
			return cursor.getLong(i);
		} else if (type == Short.class || type == short.class) {
			return cursor.getShort(i);
		} else if (type == Byte.class || type == byte.class) {
			return (byte) cursor.getInt(i);
		} else if (type == Float.class || type == float.class) {
			return cursor.getFloat(i);
		} else if (type == Double.class || type == double.class) {
			return cursor.getDouble(i);
		}
		return cursor.getInt(i) != 0;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == Float.class || type == float.class || type == Double.class || type == double.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	private static boolean simple(Class<?> type) {
		return type.isPrimitive() && type != char.class || type == String.class || type == Boolean.class
				|| type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
				|| type == Float.class || type == Double.class;
	}

	/** The class's stored fields, its superclasses' included */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && simple(field.getType())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static Field idField(Class<?> clazz) {
		for (Field field : columns(clazz)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			}
		}
		throw new IllegalArgumentException(clazz.getName() + " has no simple @Id field");
	}

	/** Name of the class's table, created on first use */
	private synchronized String table(Class<?> clazz) {
		String table = clazz.getName().replace('.', '_').replace('$', '_');
		if (tables.add(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
			String sep = "";
			for (Field field : columns(clazz)) {
				sql.append(sep).append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
				sep = ", ";
			}
			db.execSQL(sql.append(')').toString());
		}
		return table;
	}
}
