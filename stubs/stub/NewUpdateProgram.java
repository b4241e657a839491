/*
 * PART OF THE UPDATE-SERVER STAND-IN: the "newer update program" that the stand-in's release
 * newer-program serves as its update library (data/releases/newer-program/updatelib.jar). It
 * only says it was started. Rebuild the jar with:
 *   javac -d /tmp/lib stubs/stub/NewUpdateProgram.java
 *   jar --create --file stubs/data/releases/newer-program/updatelib.jar --main-class stub.NewUpdateProgram -C /tmp/lib .
 */
package stub;

public class NewUpdateProgram {
	public static void main(String[] args) {
		System.out.println("Newer update program started with: " + String.join(" ", args));
	}
}
