/* Stand-in for the Anchors startup framework: makes the task for an id of the project (see f_2.a_2). */
package n3;

public interface TaskCreator {
    Task create(String id);
}
