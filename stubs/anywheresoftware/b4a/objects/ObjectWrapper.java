// Stand-in for the runtime's object wrappers: holds the Android object that a wrapper works on.
package anywheresoftware.b4a.objects;

public class ObjectWrapper<T> {
	private T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}
}
