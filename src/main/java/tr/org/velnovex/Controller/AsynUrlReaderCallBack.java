package tr.org.velnovex.Controller;

import java.util.List;

import tr.org.velnovex.DataFile.FileData;

public interface AsynUrlReaderCallBack {
		
		/**
		 * ReaderClass sends ERROR when a parsed page yields no items or the request fails.
		 */
		enum CallBackEvent {ERROR, SUCCESS,}

		/*
		 * Arama sayfası parse ile çözümlendikten sonra sonuç listesi callback metoduna iletilir.
		 **/

		public abstract void asynUrlReaderReady(List<FileData> fileList, CallBackEvent event, String error);


	}
