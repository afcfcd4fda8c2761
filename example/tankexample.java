import ttv.tankview;

//----------------------------------------------
//
// Title:  tankexample
// Type:   example
//
// Description:
// Fills a small dataset tree, waits for the pick
// and prints the selected dataset paths
//
//----------------------------------------------
public class tankexample {
	public static void main(String[] args) {
		tankview tv = new tankview();
		tv.initmodel("tank");
		tv.addBranch("run1");
		tv.addLeaves(new String[] {"temp", "pressure"});
		tv.Up();
		tv.addBranch("run2");
		tv.addLeaves(new String[] {"temp"});
		tv.addBranch("probe");
		tv.addLeaves(new String[] {"flow"});
		tv.Up();
		tv.Up();
		tv.setmodel();
		tv.setVisible(true);
		String[] dset = tv.getDataset();
		if (dset == null) {
			System.out.println("no dataset picked");
		} else {
			for (int i = 0; i < dset.length; i++) {
				System.out.println(dset[i]);
			}
		}
		tv.dispose();
	}
}
