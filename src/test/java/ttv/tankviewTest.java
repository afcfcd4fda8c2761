/*
 * Drives the tankview popup through its Swing components on the event thread while another thread
 * blocks in getDataset, then checks the array it returns. fill builds run1 with temp and pressure,
 * and run2 holding probe with flow, then shows the window, and close disposes it after each test.
 * pick finds the tree and a button by its text, waitFor repeats the action until getDataset
 * finishes, and path turns node names under the root into a TreePath.
 */
package ttv;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//----------------------------------------------
//
// Title:  tankviewTest
// Type:   test
//
// Description:
// Fills the popup as the tankbrowser does, picks
// through its real tree and buttons, and checks
// what getDataset returns
//
//----------------------------------------------
public class tankviewTest {
	private tankview tv;

	@Before
	public void fill() {
		tv = new tankview();
		tv.initmodel("tank");
		tv.addBranch("run1");
		tv.addLeaves(new String[] {"temp", "pressure"});
		// Up returns from run1 to the root, so run2 becomes its sibling and not its child.
		tv.Up();
		tv.addBranch("run2");
		// No Up comes before this, so probe nests under run2 and its leaf reads /run2/probe/flow.
		tv.addBranch("probe");
		tv.addLeaves(new String[] {"flow"});
		tv.Up();
		tv.Up();
		tv.setmodel();
		tv.setVisible(true);
	}

	@After
	public void close() {
		tv.dispose();
	}

	@Test
	public void okReturnsSelectedLeafPaths() throws Exception {
		assertArrayEquals(new String[] {"/run1/temp", "/run2/probe/flow"},
			pick("OK", path("run1", "temp"), path("run2", "probe", "flow")));
	}

	@Test
	public void selectedBranchLeavesItsSlotNull() throws Exception {
		// The branch run2 is selected first, so slot 0 stays null and slot 1 holds the leaf; slots
		// follow selection order.
		assertArrayEquals(new String[] {null, "/run1/pressure"},
			pick("OK", path("run2"), path("run1", "pressure")));
	}

	@Test
	public void cancelReturnsNull() throws Exception {
		assertNull(pick("Cancel", path("run1", "temp")));
	}

	@Test
	public void closingWindowReturnsNull() throws Exception {
		assertNull(waitFor(() -> tv.dispatchEvent(new WindowEvent(tv, WindowEvent.WINDOW_CLOSING))));
	}

	// select the paths and press the button until getDataset returns
	private String[] pick(String button, TreePath... paths) throws Exception {
		JTree tree = find(tv, JTree.class, null);
		AbstractButton btn = find(tv, AbstractButton.class, button);
		return waitFor(() -> {
			tree.setSelectionPaths(paths);
			btn.doClick();
		});
	}

	// getDataset resets its state when it starts, so act again until it returns
	private String[] waitFor(Runnable act) throws Exception {
		// getDataset blocks until a pick, so it runs on its own thread and the FutureTask carries
		// its result back.
		FutureTask<String[]> result = new FutureTask<>(tv::getDataset);
		new Thread(result).start();
		// 100 rounds of the action plus a 50 ms wait give about five seconds before failing.
		for (int i = 0; i < 100; i++) {
			// invokeAndWait runs the action on the event thread, where Swing components must be
			// touched.
			SwingUtilities.invokeAndWait(act);
			try {
				return result.get(50, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {}
		}
		throw new AssertionError("getDataset did not return");
	}

	private TreePath path(String... names) {
		// A name with no matching child is skipped and node stays at the last match, so a wrong
		// name gives a shorter path instead of an error.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)find(tv, JTree.class, null).getModel().getRoot();
		for (String name : names) {
			for (int i = 0; i < node.getChildCount(); i++) {
				if (node.getChildAt(i).toString().equals(name)) {
					node = (DefaultMutableTreeNode)node.getChildAt(i);
					break;
				}
			}
		}
		return new TreePath(node.getPath());
	}

	private static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// The text check casts to AbstractButton, so non-null text only suits button types;
			// null text takes the first component of the type, depth first.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container)child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
