// Stand-in for the runtime's B4AActivity: the interface that a generated activity implements.
package anywheresoftware.b4a;

public interface B4AActivity {
}
