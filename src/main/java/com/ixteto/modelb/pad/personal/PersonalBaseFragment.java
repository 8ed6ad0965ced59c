/*
 * Fragment version of the personal base activity: it is tied to the PERSONAL presenter type with
 * empty UI callbacks, and it adds a helper that renames a file.
 */
package com.ixteto.modelb.pad.personal;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.pad.personal.PersonalPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

import java.io.File;

public class PersonalBaseFragment<T extends PersonalPresenter.PersonalDataRequest>
		extends BaseFragment<T, PersonalPresenter.PersonalDataRequest>
		implements PersonalPresenter.PersonalUi {

	@Override
	protected PresenterManager.PresenterType initPresenterID() {
		return PresenterManager.PresenterType.PERSONAL;
	}

	@Override
	public void connect(IxtetoProductType productType) {
		
	}

	@Override
	public void disconnect() {

	}

	@Override
	public void onFailed(IxtetoError error) {
		
	}

	@Override
	public void populateUi() {
		
	}

	/**
	 * Builds the new name in the same folder by replacing every ".temp" in the old name with
	 * newName, so "fw.temp" with ".bin" becomes "fw.bin". Returns the new File if renameTo
	 * succeeds and null if it fails.
	 */
	public  File renameFile(File file, String newName) {
		File newFile = new File(file.getParentFile(), file.getName().replace(".temp", newName));
		boolean rename = file.renameTo(newFile);
		if (rename) {
			return newFile;
		} else {
			return null;
		}
	}

	@Override
	public void showLoadingView() {

	}

	@Override
	public void hideLoadingView() {

	}
}
