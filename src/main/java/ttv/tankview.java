package ttv;

import javax.swing.Box;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

//----------------------------------------------
//
// Title:  tankview
// Type:   class
//
// Description:
// A simple popup window for tankbrowser
//
//----------------------------------------------
public class tankview extends javax.swing.JFrame implements java.awt.event.ActionListener {
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTree       jTree1;
    private DefaultMutableTreeNode  top;        //tree root
    private DefaultMutableTreeNode  branche;    //current branche
	private volatile String[]       Dset;
	private javax.swing.JButton     OkBtn;
	private javax.swing.JButton     CnclBtn;
	private volatile Boolean        OK;
	private volatile Boolean        CNCL;
      
	public tankview() {
        super("Tankbrowser");
		initComponents();
	}

    private void initComponents () {
        jScrollPane1 = new javax.swing.JScrollPane();
        add(jScrollPane1, java.awt.BorderLayout.CENTER);
		Box jbox = Box.createHorizontalBox();
		jbox.add(Box.createHorizontalGlue());
		OkBtn = new javax.swing.JButton("OK");
		OkBtn.addActionListener(this);
		CnclBtn = new javax.swing.JButton("Cancel");
		CnclBtn.addActionListener(this);
		jbox.add(OkBtn);
		jbox.add(CnclBtn);
		add(jbox, java.awt.BorderLayout.SOUTH);
    }
    
	public void initmodel(String topname) {
		//create the top node
		top = new DefaultMutableTreeNode(topname);
		branche = top;
	} 
	public void addLeaves(String[] leaves) {
		DefaultMutableTreeNode leaf = null;
		//create leaves and add them to current branche
		for (int i = 0; i < leaves.length; i++) {
			leaf = new DefaultMutableTreeNode(leaves[i]);
            branche.add(leaf);
		}
	}
	public void addBranch(String bname) {
		DefaultMutableTreeNode cat = new DefaultMutableTreeNode(bname);
		branche.add(cat);
		// Later adds go into this new branch until Up is called.
		branche = cat;
	}
	/**
	 * At the root the parent is null, so later adds would throw.
	 */
	public void Up() {
		// move up one branche level in tree
		branche = (DefaultMutableTreeNode)branche.getParent();
	}
	public void setmodel() {
        // Call only after the tree is fully built.
        jTree1 = new javax.swing.JTree(top);
        jTree1.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        jScrollPane1.setViewportView(jTree1);
		pack();
	}

	public String[] getDataset () {
		// wait until one of the buttons  is pressed
		// and get the Dataset
		Dset = null;
		OK = false;
		CNCL = false;
		try {
			// Polls every 50 ms and must not run on the Swing event thread, since actionPerformed
			// runs there and would never get to set OK or CNCL. Closing the window ends the wait
			// with a null result.
			while ( (isVisible()) && (!OK) && (!CNCL) ) {
				Thread.sleep(50);
			}
		//Milli-seconds
		} catch (InterruptedException e) {}
		return Dset;
	}


	public void actionPerformed(java.awt.event.ActionEvent e) {
		Object source = e.getSource();
		if (source == OkBtn) {
			// The dataset is filled before OK is set, so the waiting loop never returns before
			// Dset is assigned.
			Filldataset();
			OK = true;
		} else if (source == CnclBtn) {
			CNCL = true;
		}
	}
	
	public void Filldataset() {
		// get the selected Datasets

		TreePath[] paths = jTree1.getSelectionPaths();
		if (paths != null) {
			// collect all dataset components
			int NumP = paths.length;
			// One slot per selected path; selections that are not leaves leave their slot null.
			Dset = new String[NumP];
			int NumO=0;

			// loop over selected treepaths
			for (int i=0; i < NumP; i++) {
				DefaultMutableTreeNode
				  node = (DefaultMutableTreeNode)paths[i].getLastPathComponent();

				// data origin path must end at a leaf
				if (node.isLeaf()) {
					// number of path components
					NumO = paths[i].getPathCount();
					// first component inserted
					Dset[i] = '/' + paths[i].getPathComponent(1).toString();
					// next components appended by '/'
					for (int j=2; j < NumO; j++) {
						Dset[i] = Dset[i] + '/' + paths[i].getPathComponent(j).toString();
					}
				}
			}
		}
	}
}
